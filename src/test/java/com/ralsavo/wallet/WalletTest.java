package com.ralsavo.wallet;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.ReceiveOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final Device device = new Device();

    @Test
    public void explore() {
        new Accounts(device).worker(Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        device.until(ReceiveOrderActivity.class, 10000);
        device.click(R.id.receiver_bottom4);
        device.run(2000);
        System.out.println(device.screen());
    }
}
