package com.moloco.sdk.internal.error

import androidx.annotation.Keep

/**
 * Class to hold the error metadata.
 */
@Keep
data class ErrorMetadata internal constructor(
    val mtid: String?,
)
