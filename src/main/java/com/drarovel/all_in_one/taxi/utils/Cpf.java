/*
 * Validates a CPF in one pass: it strips non-digits, rejects a wrong length or a single repeated
 * digit, then compares both check digits with checkDigit.
 */
package com.drarovel.all_in_one.taxi.utils;

/**
 * Brazilian CPF number check: 11 digits whose last two are the check digits of the ones before.
 */
public class Cpf {

    /**
     * Separators are ignored, so "529.982.247-25" and "52998224725" are the same number. Numbers
     * of one repeated digit pass the check-digit sums but are not issued, so they are refused.
     */
    public static boolean isValid(String cpf) {
        // A null argument throws NullPointerException here instead of returning false.
        String digits = cpf.replaceAll("\\D", "");
        if (digits.length() != 11 || digits.matches("(\\d)\\1{10}")) {
            return false;
        }
        return digits.charAt(9) - '0' == checkDigit(digits, 9) && digits.charAt(10) - '0' == checkDigit(digits, 10);
    }

    /**
     * Check digit of the first count digits: weights count+1 down to 2, then the sum times 10
     * modulo 11, where 10 counts as 0.
     */
    private static int checkDigit(String digits, int count) {
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (digits.charAt(i) - '0') * (count + 1 - i);
        }
        // Worked on 52998224725: the first nine digits weigh to 295, 2950 % 11 is 2, matching
        // digit 9; the first ten weigh to 347, 3470 % 11 is 5, matching digit 10.
        int rest = sum * 10 % 11;
        return rest == 10 ? 0 : rest;
    }
}
