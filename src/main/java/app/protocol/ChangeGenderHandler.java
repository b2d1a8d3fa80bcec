/*
 * Receives decoded ChangeGender messages; the handler body takes no action.
 */
package app.protocol;

import com.goldhuman.a.b.d;

public class ChangeGenderHandler
{
    public ChangeGenderHandler()
    {
    }

    public static void handle(ChangeGenderMessage sm, com.goldhuman.a.b.a_2 sid, d arg)
    {
    }
}
