package app.ipc.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import downloader.exception.Error;
import downloader.ipc.Safe2;
import downloader.model.Context2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeAdapterTest {
    @Test
    public void aRefusedTaskCrossesTheBinderAsIllegalArgumentWithItsErrorCode() throws Exception {
        Safe2 local = new Safe2() {
            @Override
            public void validate(Context2 context) throws Error {
                throw new Error(1006, null);
            }

            @Override
            public boolean isAllowed(Context2 context) {
                return false;
            }
        };
        SafeAdapter remote = new SafeAdapter(local);
        assertFalse(remote.isAllowed(new Context2()));
        try {
            remote.validate(new Context2());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(1006, ((Error) e.getCause()).errorCode);
        }
    }
}
