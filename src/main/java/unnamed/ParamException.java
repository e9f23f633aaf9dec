/*
 * Raised by parameter parsing; ParamError.wrap builds it from an error code, a cause and display
 * arguments.
 */
package unnamed;

/**
 * Param exception
 */
public class ParamException extends AppException {

	protected ParamException(ErrorCodeSource def, Throwable cause, Object... args) {
		super(def, cause, args);
	}
}
