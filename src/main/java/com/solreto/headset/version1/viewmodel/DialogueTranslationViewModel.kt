package com.solreto.headset.version1.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreto.headset.core.BaseViewModel
import com.solreto.headset.version1.model.TranslateRepository

class DialogueTranslationViewModel(repository: TranslateRepository) : BaseViewModel(repository) {
    private val liveData = MutableLiveData<Any>()

    class DialogueTranslationFactory : ViewModelProvider.Factory {
       // Must be assigned before the provider calls create, or the lateinit access throws
       // UninitializedPropertyAccessException.
       lateinit var repository: TranslateRepository
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DialogueTranslationViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                // 这里在指定泛型T为DialogueTranslationViewModel时会出现下面这句Warning："unchecked cast"。
                // 添加注解@Suppress("UNCHECKED_CAST")，就可以消除警告了
                // 注意：创建ViewModel时需传入TranslateRepository
                return DialogueTranslationViewModel(repository) as T
            }
            // Any other ViewModel class requested through this factory fails here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
