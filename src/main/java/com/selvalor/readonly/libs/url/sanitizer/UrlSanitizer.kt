package com.selvalor.readonly.libs.url.sanitizer

/**
 * Turns submitted text into a URL that can be fetched.
 */
object UrlSanitizer {

    /**
     * Trims the text and puts "protocol://" in front of it unless it already starts with that.
     */
    @JvmStatic
    fun sanitize(url: String, protocol: String): String {
        val trimmed = url.trim()
        val prefix = "$protocol://"
        return if (trimmed.startsWith(prefix, ignoreCase = true)) trimmed else prefix + trimmed
    }
}
