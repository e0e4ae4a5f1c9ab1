/*
 * Checks how PageParser's findPhotoUrl chooses a photo URL from a page's head meta tags. photoOf
 * wraps the given head markup in an empty page whose base URI is an article URL, so relative
 * values resolve against that URL.
 */
package com.selvalor.readonly.libs;

import static org.junit.Assert.assertEquals;

import com.selvalor.readonly.PageParser;

import org.jsoup.Jsoup;
import org.junit.Test;

public class PageParserTest {

    private static String photoOf(String head) {
        return PageParser.Companion.getInstance()
                .findPhotoUrl(Jsoup.parse("<html><head>" + head + "</head><body></body></html>",
                        "https://news.example/articles/1"));
    }

    @Test
    public void findPhotoUrlPrefersOpenGraphResolvesRelativeUrlsAndElseGivesEmpty() {
        assertEquals("https://news.example/img/og.png", photoOf(
                "<meta name=\"twitter:image\" content=\"https://cdn.example/tw.png\">"
                        + "<meta property=\"og:image\" content=\"/img/og.png\">"));
        assertEquals("https://cdn.example/tw.png", photoOf(
                "<meta name=\"twitter:image\" content=\"https://cdn.example/tw.png\">"));
        // With neither tag, the result is an empty string rather than null.
        assertEquals("", photoOf("<title>No image</title>"));
    }
}
