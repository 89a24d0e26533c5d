/*
 * Supplies the THIS_MONTH date range, formatted with the context's date format: the start is
 * midnight on the first day of the current month, and the end is midnight on the first day of the
 * following month.
 */
package GalveRen;

class ThisMonthFunction extends DateRangeFunction {

    public ThisMonthFunction(ParserContext connection) {
        super(connection);
    }

    @Override
    public String getName() {
        return "THIS_MONTH";
    }

    @Override
    public TypedValue getStart() {
        DateTime today = new DateTime();
        DateTime todayMonth = new DateTime(today.getYear(), today.getMonth(), 1, 0, 0, 0);
        return new TypedValue(ValueType.DATETIME, context.getDateFormat().format(todayMonth));
    }

    @Override
    public TypedValue getEnd() {
        DateTime nextMonth = new DateTime();
        // addMonths before truncating to day 1 handles the year rollover, so December moves to
        // January of the next year.
        nextMonth.addMonths(1);
        nextMonth = new DateTime(nextMonth.getYear(), nextMonth.getMonth(), 1, 0, 0, 0);
        return new TypedValue(ValueType.DATETIME, context.getDateFormat().format(nextMonth));
    }
}
