// Stand-in for the consent SDK's FormError (renamed forms.FormFailure): code and message.
package forms;

public final class FormFailure {
    public final int code;
    public final String message;

    public FormFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
