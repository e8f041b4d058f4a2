/*
 * Builds a reaction toggle from layout_reaction_button, takes an unselected and a selected icon
 * from XML attributes, and shows the unselected one first. select and deselect swap the background
 * drawable and the icon together and set reacted; the count label text comes from
 * ReactionEntity.formatCount. The inflated tree is attached in a posted block, but its views can
 * be used from construction on.
 */
package com.belvenex.base.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.belvenex.R

import unnamed.ReactionEntity

/**
 * Reaction button with a selectable icon and a count.
 */
class ReactionButton : RelativeLayout {

    private lateinit var rootView: RelativeLayout
    private lateinit var buttonIcon : ImageView
    private lateinit var reactionCount : TextView

    private var unselectedIcon : Drawable? = null
    private var selectedIcon : Drawable? = null

    /**
     * setReaction writes only this flag and leaves the look unchanged, so select or deselect must
     * be called to make the view match it.
     */
    var reacted = false

    constructor(context: Context?): super(context) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?){
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_reaction_button, null)
        rootView = view.findViewById(R.id.root_button)
        buttonIcon = view.findViewById(R.id.btn_icon)
        reactionCount = view.findViewById(R.id.tv_total_reaction)

        if(attrs != null){
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ReactionButton, 0, 0)

            unselectedIcon = typedArray.getDrawable(R.styleable.ReactionButton_iconUnSelected)
            // Either attribute may be absent and stay null; select then calls setImageDrawable
            // with null, which leaves no icon shown.
            selectedIcon = typedArray.getDrawable(R.styleable.ReactionButton_iconSelected)

            if(unselectedIcon != null) {
                buttonIcon.setImageDrawable(unselectedIcon)
            }
            typedArray.recycle()
        }

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        post {
            addView(view, params)
        }
    }

    /**
     * Select the button.
     */
    fun select(){
        // Before the first select or deselect, the background is whatever the layout gives the
        // root.
        rootView.setBackgroundResource(R.drawable.background_button_reaction_selected)
        buttonIcon.setImageDrawable(selectedIcon)
        reacted = true
    }

    /**
     * Deselect the button.
     */
    fun deselect(){
        rootView.setBackgroundResource(R.drawable.background_button_reaction_unselect)
        buttonIcon.setImageDrawable(unselectedIcon)
        reacted = false
    }

    fun setReaction(reacted: Boolean){
        this.reacted = reacted
    }

    fun setReactionCount(count: Int?){
        reactionCount.text = ReactionEntity.formatCount(count)
    }
}
