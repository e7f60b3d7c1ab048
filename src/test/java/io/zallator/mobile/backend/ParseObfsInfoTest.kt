/*
 * Checks that Backend.parseObfsInfo keeps only known keys, lets a repeated key's last value win,
 * drops malformed lines and maps null to an empty map.
 */
package io.zallator.mobile.backend

import org.junit.Assert.assertEquals
import org.junit.Test

class ParseObfsInfoTest {
    @Test
    fun keepsOnlyKnownKeys() {
        val info = "obfs_version=2\nsecret=x\nhop_count= 3\nno_equals\n=5\nendpoint=1.2.3.4:443\nhop_count=4"
        assertEquals(linkedMapOf("obfs_version" to "2", "hop_count" to "4", "endpoint" to "1.2.3.4:443"), Backend.parseObfsInfo(info))
        assertEquals(emptyMap<String, String>(), Backend.parseObfsInfo(null))
    }
}
