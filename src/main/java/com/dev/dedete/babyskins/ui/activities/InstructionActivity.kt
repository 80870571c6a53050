/*
 * Shows a swipeable pager of instruction pages; pressing continue returns RESULT_OK to the
 * activity that started this one and closes it.
 */
package com.dev.dedete.babyskins.ui.activities

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.MarginPageTransformer
import com.dev.dedete.babyskins.R
import com.dev.dedete.babyskins.adapters.InstructionAdapter
import com.dev.dedete.babyskins.databinding.ActivityInstructionBinding

class InstructionActivity : AppCompatActivity() {

    private lateinit var _binding: ActivityInstructionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_instruction)
        with(_binding) {
            viewSwipeImages.apply {
                adapter = InstructionAdapter()
                // Keeps up to three pages on each side of the current one built off screen, and
                // MarginPageTransformer puts a 16-pixel gap between pages.
                offscreenPageLimit = 3
                setPageTransformer(MarginPageTransformer(16))
            }
            buttonContinue.setOnClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
