package com.belvenex.mainapp.main.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.FragmentStoreBinding
import unnamed.StoreClickHandler

/** The store: avatars and frames (the lists, buying and the crop come with the store's own work). */
class StoreFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    val hostActivity: FragmentActivity? get() = activity
    var binding: FragmentStoreBinding? = null
    var coins: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavVisible(true)
        binding?.btnBack?.setOnClickListener(StoreClickHandler(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = StoreFragment::class.java.name
    }
}
