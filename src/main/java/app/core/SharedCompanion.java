package app.core;

/** The companion objects the screens read statics through (TvMainActivity's, the view model's). */
public interface SharedCompanion {
}
