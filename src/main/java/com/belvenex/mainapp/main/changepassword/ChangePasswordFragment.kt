package com.belvenex.mainapp.main.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.DismissClickListener
import unnamed.FragmentChangePasswordBinding

/** Change password (its form comes with the account screens' own work). */
class ChangePasswordFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentChangePasswordBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavVisible(true)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = ChangePasswordFragment::class.java.name
    }
}
