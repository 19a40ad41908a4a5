/*
 * Four soft-input requests: starting or stopping input, and showing or hiding the keyboard.
 */
package unnamed;

public enum SoftInputRequest {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard,
}
