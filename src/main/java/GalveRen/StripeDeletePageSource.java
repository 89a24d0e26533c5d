package GalveRen;

/**
 * DELETE: see StripeWritePageSource.
 */
public class StripeDeletePageSource extends StripeWritePageSource {
}
