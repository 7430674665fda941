package com.ss.android.ugc.aweme.profile.model;

/** The answer of the account-binding query, read from the "data" object. */
public class BindModel {
}
