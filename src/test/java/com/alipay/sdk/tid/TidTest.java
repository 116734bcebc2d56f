/*
 * Checks that the tid singleton loads a tid already stored for this device's two ids. Because the
 * stored key is empty, it should get a generated key of one to ten lowercase hex digits, and that
 * key should be written back to the store.
 */
package com.alipay.sdk.tid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** b.a() is called first here, since it keeps its object for the life of the process. */
@RunWith(RobolectricTestRunner.class)
public class TidTest {

    @Test
    public void storedTidGetsAGeneratedKeyThatIsStoredBack() {
        Context context = RuntimeEnvironment.getApplication();
        com.alipay.sdk.sys.b.a().a_3 = context;
        String primaryId = com.alipay.sdk.util.a.a(context).a();
        String secondaryId = com.alipay.sdk.util.a.a(context).b();
        a storage = new a(context);
        // The key is stored empty because an empty key cannot match the hex pattern, so a passing
        // match shows the key was generated.
        storage.a(primaryId, secondaryId, "tid-1", "");

        b tid = b.a();
        assertEquals("tid-1", tid.a_3);
        assertTrue(tid.b_3, tid.b_3.matches("[0-9a-f]{1,10}"));
        assertEquals(tid.b_3, storage.b(primaryId, secondaryId));
        assertSame(tid, b.a());
    }
}
