package GalveRen;

/**
 * INSERT: see StripeWritePageSource.
 */
public class StripeInsertPageSource extends StripeWritePageSource {
}
