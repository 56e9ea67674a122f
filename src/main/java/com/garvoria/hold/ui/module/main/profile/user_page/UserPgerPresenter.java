/*
 * Declares an empty class that holds no state and defines no methods.
 */
package com.garvoria.hold.ui.module.main.profile.user_page;

public class UserPgerPresenter {
}
