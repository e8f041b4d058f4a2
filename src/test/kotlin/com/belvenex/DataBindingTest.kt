/*
 * Checks under Robolectric that each layout in LayoutIdMap inflates to the binding class its tag
 * names, that the binding is found again from its root with every public view field set, and that
 * DataBinderMapperImpl refuses a root tagged for another layout.
 */
package com.belvenex

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.LayoutIdMap

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    @Test
    fun everyLayoutInflatesToItsBindingWithItsViews() {
        @Suppress("UNCHECKED_CAST")
        val layouts = LayoutIdMap.layoutIds as Map<String, Int>
        // The map must hold exactly 37 layouts, so adding or removing one means changing this
        // count.
        assertEquals(37, layouts.size)
        for ((tag, id) in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
            // For example "layout/fragment_detail_0" gives "fragment_detail" and then
            // "FragmentDetailBinding"; fragment_profile alone maps to AccountSettingsBinding.
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val expected = if (name == "fragment_profile") "AccountSettingsBinding"
                else name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            assertEquals(tag, expected, binding.javaClass.simpleName)
            assertEquals(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            for (field in binding.javaClass.fields) {
                // Any null public View field fails with the tag and the field name.
                if (View::class.java.isAssignableFrom(field.type)) assertNotNull("$tag ${field.name}", field.get(binding))
            }
        }
    }

    @Test
    fun aRootWithAnotherLayoutsTagIsRefused() {
        val view = inflater.inflate(R.layout.dialog_confirm, null)
        // dialog_confirm's root carries dialog_loading's tag, so asking for dialog_confirm must
        // throw with both names in the message.
        view.tag = "layout/dialog_loading_0"
        val mapper = DataBinderMapperImpl()
        val error = assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, view, R.layout.dialog_confirm)
        }
        assertEquals("The tag for dialog_confirm is invalid. Received: layout/dialog_loading_0", error.message)
        assertEquals(R.layout.fragment_detail, mapper.getLayoutId("layout/fragment_detail_0"))
    }
}
