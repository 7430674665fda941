package app.image.fresco.loader.component;

/**
 * The login component of a login activity (AbstractLoginActivity registers one, BaseLoginActivity
 * opens the login screen through it).
 */
public interface LoginComponent {
}
