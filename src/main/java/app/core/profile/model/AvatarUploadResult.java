package app.core.profile.model;

/** The "data" object of an avatar upload. */
public class AvatarUploadResult {
}
