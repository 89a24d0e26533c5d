package GalveRen;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * A point in time read from SQL or API text: Unix seconds, ISO-8601 with or without an offset,
 * JDBC timestamp text or a plain date. Text without an offset is taken as UTC.
 */
public class DateTime {
    private final Instant instant;

    private DateTime(Instant instant) {
        this.instant = instant;
    }

    public static DateTime parse(String value) throws DateParseException {
        return parse(value, false, true);
    }

    /**
     * The flags keep the call shape of the callers; every accepted form is tried in turn.
     */
    public static DateTime parse(String value, boolean strict, boolean utc) throws DateParseException {
        String text = value == null ? "" : value.trim();
        try {
            if (text.matches("-?\\d{1,12}"))
                return new DateTime(Instant.ofEpochSecond(Long.parseLong(text)));
            if (text.matches("\\d{4}-\\d{2}-\\d{2}"))
                return new DateTime(LocalDate.parse(text).atStartOfDay().toInstant(ZoneOffset.UTC));
            String iso = text.replace(' ', 'T');
            if (iso.matches(".*(Z|[+-]\\d{2}:?\\d{2})$"))
                return new DateTime(OffsetDateTime.parse(iso.replaceAll("([+-]\\d{2})(\\d{2})$", "$1:$2")).toInstant());
            return new DateTime(LocalDateTime.parse(iso).toInstant(ZoneOffset.UTC));
        } catch (RuntimeException e) {
            throw new DateParseException(value);
        }
    }

    public static DateTime fromUnixTime(long seconds, boolean utc) {
        return new DateTime(Instant.ofEpochSecond(seconds));
    }

    public long toEpochSeconds() {
        return instant.getEpochSecond();
    }

    public long toEpochMillis() {
        return instant.toEpochMilli();
    }

    public String format(String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC).format(instant);
    }

    @Override
    public String toString() {
        return instant.toString();
    }
}
