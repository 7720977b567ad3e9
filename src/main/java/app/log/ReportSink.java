package app.log;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReportSink {
    void close();

    boolean contains(@NotNull LogFilter2 logFilter2);

    void flush();

    boolean clear();

    boolean isReady();

    /**
     * The paths of the matching log files, or null when there are none or the query failed.
     */
    @Nullable
    List<String> query(@NotNull LogFilter2 logFilter2);

    void store(@NotNull Object obj);
}
