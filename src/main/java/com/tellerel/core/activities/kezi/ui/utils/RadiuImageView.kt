package com.tellerel.core.activities.kezi.ui.utils

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/**
 * An image with rounded corners (RoundedImageView's riv_corner_radius).
 */
class RadiuImageView(context: Context, attrs: AttributeSet?) : RoundedImageView(context, attrs)
