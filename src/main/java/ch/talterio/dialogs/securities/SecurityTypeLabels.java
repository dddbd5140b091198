package ch.talterio.dialogs.securities;

/** Vermoegensarten (siehe ch.talterio.dialogs.types.SecurityTypeLabels). */
public class SecurityTypeLabels extends ch.talterio.dialogs.types.SecurityTypeLabels {}
