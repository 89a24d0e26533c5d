package GalveRen;

public class LdWeekFunction extends SqlFunction {

    public LdWeekFunction() {
        super("LDWEEK", 91, 1, 2);
    }

    @Override
    public Object evaluate(RowContext rowContext, Object[] args) throws Exception {

        // Check arguments
        checkArguments(args);

        // Move the provided date to the last day of its week
        DateValue dt = toDate(rowContext, args[0], DateValue.now());
        // Adds 6 minus the day-of-week value: 3 moves forward 3 days, 6 stays put.
        dt.addDays(7 - (dt.getDayOfWeek() + 1));

        // If week offset was provided, add days
        if (args.length >= 2) {
            // Each unit of the second argument is one week: 2 adds 14 days, -1 goes back 7.
            dt.addDays(7 * converter.toInt(args[1], 0));
        }

        // Return result
        return new DateValue(dt.getYear(), dt.getMonth(), dt.getDay());
    }
}
