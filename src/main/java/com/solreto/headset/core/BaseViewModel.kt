package com.solreto.headset.core

import androidx.lifecycle.ViewModel
import com.solreto.headset.version1.model.TranslateRepository

/**
 *    desc   : 基于 Jetpack MVVM 架构封装
 */
open class BaseViewModel constructor(val repository: TranslateRepository) : ViewModel()
