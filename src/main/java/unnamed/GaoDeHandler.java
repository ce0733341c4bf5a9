/*
 * Handler subclass that holds a GaoDeService reference and defines no message handling of its own.
 */
package unnamed;

import android.os.Handler;

import com.seltavex.apollo.service.GaoDeService;

public class GaoDeHandler extends Handler {
    final GaoDeService service;

    public GaoDeHandler(GaoDeService service) {
        this.service = service;
    }
}
