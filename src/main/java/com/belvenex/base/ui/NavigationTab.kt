/*
 * Builds one bottom-bar tab from item_bottom_navigation and applies the tabIcon and tabLabel
 * attributes given in XML. The root, icon and label views are exposed so BottomNavigation can
 * recolor them; they are set during construction, while the inflated tree joins this layout only
 * in a later posted block.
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

/**
 * Application Tab.
 */
class NavigationTab : RelativeLayout {
    lateinit var tabRoot :RelativeLayout
    lateinit var tabIcon : ImageView
    lateinit var tabLabel : TextView



    constructor(context : Context?): super(context){
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context,attrs){
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context,attrs,defStyleAttr){
        init(attrs)
    }

    fun init(attrs: AttributeSet?){
        // Inflate layout
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so its size comes from the WRAP_CONTENT by MATCH_PARENT
        // params given to addView.
        val rootView = inflater.inflate(R.layout.item_bottom_navigation, null)
        tabRoot = rootView.findViewById(R.id.item_root)
        tabIcon = rootView.findViewById(R.id.icon)
        tabLabel = rootView.findViewById(R.id.label)

        // Obtain custom attributes
        var tabIconDrawable: Drawable? = null
        var tabLabelText : String? = null
        if(attrs != null){
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.NavigationTab, 0, 0)

            tabIconDrawable = typedArray.getDrawable(R.styleable.NavigationTab_tabIcon)
            tabLabelText = typedArray.getString(R.styleable.NavigationTab_tabLabel)
            typedArray.recycle()

            // Applying custom defined attributes
            if(tabIconDrawable!= null)
                tabIcon.setImageDrawable(tabIconDrawable)
            tabLabel.text = tabLabelText
        }

        val params: LayoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        post {
            addView(rootView, params)
        }
    }

    /**
     * Usable right after construction, since tabIcon is assigned before the posted addView.
     */
    fun setTabIconResource(resId : Int){
        tabIcon.setImageResource(resId)
    }

    fun setTabLabel(label : String){
        tabLabel.text = label
    }
}
