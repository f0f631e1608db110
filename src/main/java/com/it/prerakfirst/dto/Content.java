package com.it.prerakfirst.dto;

/**
 * A content entry.
 */
public class Content {
}
