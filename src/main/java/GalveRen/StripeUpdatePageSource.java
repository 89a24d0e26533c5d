package GalveRen;

/**
 * UPDATE: see StripeWritePageSource.
 */
public class StripeUpdatePageSource extends StripeWritePageSource {
}
