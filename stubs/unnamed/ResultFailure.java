// Stand-in for kotlin.Result.Failure (internal to Kotlin): a caught failure held as a value.
package unnamed;

public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
