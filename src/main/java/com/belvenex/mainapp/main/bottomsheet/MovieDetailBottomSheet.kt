/*
 * Fills a bottom sheet from `movieData`, which must be set before the view is created. It shows
 * the title, a type-and-year line and the poster, which Glide loads with a placeholder. The detail
 * button closes the sheet and asks MainActivity to open the movie, passing the isLogin value given
 * to the constructor.
 */
package com.belvenex.mainapp.main.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.R
import com.belvenex.base.api.model.ItemMovieData
import com.belvenex.mainapp.main.MainActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.LayoutMovieDetailBottomSheetBinding
import unnamed.MultiTaskHandler

/** The quick view of a movie: its picture, title, type and year; "detail" opens the movie's screen. */
class MovieDetailBottomSheet(val isLogin: Boolean, val handler: MultiTaskHandler) : BottomSheetDialogFragment() {
    var binding: LayoutMovieDetailBottomSheetBinding? = null
    var isShowingSheet: Boolean = false
    var movieData: ItemMovieData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutMovieDetailBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.movieName?.text = movieData?.title
        // listOfNotNull drops any missing part. With both a type and a year the line reads "type ·
        // year", with only one that one shows alone, and with neither the line is empty.
        binding?.movieInfo?.text = listOfNotNull(movieData?.type, movieData?.year?.toString()).joinToString(" \u00b7 ")
        binding?.movieImage?.let { Glide.with(it).load(movieData?.image).placeholder(R.drawable.placeholder_thumbnail).into(it) }
        binding?.buttonClose?.setOnClickListener { dismiss() }
        binding?.buttonDetail?.setOnClickListener {
            // If the movie has no id, the tap does nothing and the sheet stays open. Otherwise the
            // sheet is dismissed first, and the detail screen opens only if the host is a
            // MainActivity.
            val id = movieData?.id ?: return@setOnClickListener
            dismiss()
            (activity as? MainActivity)?.openDetail(id, isLogin, false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Set to false on every dismissal; this class never sets it to true.
        isShowingSheet = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
