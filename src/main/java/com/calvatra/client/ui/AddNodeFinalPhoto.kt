/*
 * Compresses the captured new-node photo through the activity, returning null when the shared
 * reference holds none.
 */
package com.calvatra.client.ui

import java.io.File
import kotlin.jvm.internal.Ref

internal class AddNodeFinalPhoto(private val capturedFile: Ref.ObjectRef<File?>, private val activity: NetworkMapActivity) {
        fun compute(): File? {
    return capturedFile.element?.let { activity.compressImageFile(it) }
}
    }
