// Stand-in for the app-store payment service, which is not rebuilt here: it takes no money and
// always answers unpaid, so a top-up never goes through and the balance stays as it was.
package billing;

public final class BillingService {

    private BillingService() {
    }

    /**
     * Asks for a payment of amount (yuan, as text). Returns whether it was paid: always false.
     */
    public static boolean pay(String amount) {
        return false;
    }
}
