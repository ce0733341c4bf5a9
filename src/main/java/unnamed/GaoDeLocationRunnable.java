/*
 * Runnable that, each time it runs, asks GaoDeService for a location through the service's static
 * requestLocation entry.
 */
package unnamed;

import com.seltavex.apollo.service.GaoDeService;

public class GaoDeLocationRunnable implements Runnable {
    final GaoDeService service;

    public GaoDeLocationRunnable(GaoDeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        GaoDeService.requestLocation(service);
    }
}
