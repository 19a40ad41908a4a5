package com.drarovel.all_in_one;

import java.util.UUID;

import unnamed.TextSetter;

/**
 * The local part is always 8 lowercase hex digits, because UUID.toString emits lowercase hex.
 */
public class RandomGmailGenerator {

    // Method to generate a random Gmail address
    public static String generateRandomGmail() {
        // Generate a random UUID
        UUID uuid = UUID.randomUUID();

        // Convert the UUID to a string and remove the hyphens
        String randomString = uuid.toString().replaceAll("-", "");

        // Take the first 8 characters for the random string
        String randomPart = randomString.substring(0, 8);

        // Return the generated Gmail address
        return TextSetter.concat(randomPart, "@gmail.com");
    }


}
