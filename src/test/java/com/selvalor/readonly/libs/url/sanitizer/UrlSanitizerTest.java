/*
 * Checks that sanitize trims surrounding whitespace and adds the given protocol only when the
 * input has none, keeping an existing upper-case scheme as typed.
 */
package com.selvalor.readonly.libs.url.sanitizer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlSanitizerTest {

    @Test
    public void sanitizeTrimsAndAddsTheProtocolOnlyWhenItIsMissing() {
        assertEquals("http://example.com/page", UrlSanitizer.sanitize("  example.com/page \n", "http"));
        assertEquals("HTTPS://example.com/a", UrlSanitizer.sanitize(" HTTPS://example.com/a", "https"));
    }
}
