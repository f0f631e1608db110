package com.it.prerakfirst.dto;

/**
 * A story category.
 */
public class Category {
}
