package com.calvatra.client

import org.robolectric.shadows.ShadowToast

/** Whether this test showed a toast with this text (any toast, not only the latest). */
internal fun toasted(text: String): Boolean = ShadowToast.showedToast(text)
