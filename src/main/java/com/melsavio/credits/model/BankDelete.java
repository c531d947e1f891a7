package com.melsavio.credits.model;

/**
 * Answer to a card delete; only status and message are read.
 */
public class BankDelete extends BaseEntity {
}
