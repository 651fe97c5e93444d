/*
 * Connects the dialogue translation screen to TranslateRepository: inserts run in viewModelScope,
 * and record lookups run synchronously and publish their result in transLateModelsLiveData. The
 * nested factory builds the model with a repository that the caller must assign first.
 */
package com.solreto.headset.version1.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solreto.headset.core.BaseViewModel
import com.solreto.headset.version1.model.TranslateRepository
import com.solreto.headset.wastrans.bean.TransLateModel
import kotlinx.coroutines.launch

class DialogueTranslationViewModel(repository: TranslateRepository) : BaseViewModel(repository) {
    private val liveData = MutableLiveData<Any>()

    /**
     * Each page of stored dialogue records, older pages after the first.
     */
    val transLateModelsLiveData = MutableLiveData<List<TransLateModel>>()

    /**
     * The coroutine is tied to viewModelScope, so an insert still running when the ViewModel is
     * cleared is cancelled.
     */
    fun insert(transLateModel: TransLateModel) {
        viewModelScope.launch {
            repository.insert(transLateModel)
        }
    }

    /**
     * The repository query runs on the calling thread, and LiveData.value may only be set from the
     * main thread, so this must be called there.
     */
    fun loadTransLateModels(from: String, offset: Int, transMode: Int) {
        transLateModelsLiveData.value = repository.getTransLateModels(from, offset, transMode)
    }

    class DialogueTranslationFactory : ViewModelProvider.Factory {
       /**
        * Must be assigned before ViewModelProvider calls create; otherwise reading it throws
        * UninitializedPropertyAccessException.
        */
       lateinit var repository: TranslateRepository
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DialogueTranslationViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                // 这里在指定泛型T为DialogueTranslationViewModel时会出现下面这句Warning："unchecked cast"。
                // 添加注解@Suppress("UNCHECKED_CAST")，就可以消除警告了
                // 注意：创建ViewModel时需传入TranslateRepository
                return DialogueTranslationViewModel(repository) as T
            }
            // Any other requested class is rejected, so this factory can build only
            // DialogueTranslationViewModel.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
