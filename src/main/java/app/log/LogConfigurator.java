/*
 * A ReportSink whose writer schema, filter and error callback are set from outside, and which
 * exposes its LogSink.
 */
package app.log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public interface LogConfigurator extends ReportSink {
    void setWriter(@NotNull LogSchema logSchema);
    void setFilter(@NotNull HeaderDetails headerDetails);
    @NotNull
    LogSink getSink();
    void setErrorHandler(Function1<String, Unit> function1);
}
