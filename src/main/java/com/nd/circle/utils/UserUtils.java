/*
 * Compares a user id with the session's logged-in user, so moment and comment screens can tell the
 * viewer's own items from other people's.
 */
package com.nd.circle.utils;

import com.nd.hellotoy.utils.binding.UserSession;

/**
 * Who is looking at the moments: tells the logged-in user's own moments and comments from others'.
 */
public class UserUtils {

    /**
     * True when userId is the logged-in user's; never true while nobody is logged in.
     */
    public static boolean isCurrentUser(long userId) {
        long currentUserId = UserSession.getUserId();
        return currentUserId != 0 && currentUserId == userId;
    }
}
