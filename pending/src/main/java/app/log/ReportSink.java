package app.log;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ReportSink {
    void close();

    boolean contains(@NotNull LogFilter2 logFilter2);

    void flush();

    boolean isClosed();

    boolean isReady();

    /**
     * The result is declared non-null, so an empty result comes back as an empty list.
     */
    @NotNull
    List query(@NotNull LogFilter2 logFilter2);

    void store(@NotNull Object obj);
}
