package com.selvalor.readonly

import org.jsoup.nodes.Document

/**
 * Reads a page's preview image as its meta tags give it: Open Graph first, then the Twitter card,
 * then the older image_src link. Relative addresses are resolved against the page's base URI.
 */
class PageParser {

    fun findPhotoUrl(document: Document): String {
        for ((query, attribute) in QUERIES) {
            // A missing tag skips to the next query. absUrl gives an empty string when the address
            // cannot be made absolute, and that moves on too.
            val url = document.selectFirst(query)?.absUrl(attribute) ?: continue
            if (url.isNotEmpty()) {
                return url
            }
        }
        // Empty, never null, when no query yields an address.
        return ""
    }

    companion object {

        private val QUERIES = listOf(
            "meta[property=og:image]" to "content",
            "meta[name=twitter:image]" to "content",
            "link[rel=image_src]" to "href"
        )

        val instance = PageParser()

    }

}
