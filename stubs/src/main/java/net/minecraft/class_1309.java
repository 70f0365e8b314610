// Stand-in for Minecraft's LivingEntity (class_1309): an entity with two hands and an item in use; not the real game.
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1799 mainHand = class_1799.field_8037;
    public class_1799 offHand = class_1799.field_8037;
    private class_1268 activeHand;

    public class_1309(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
        name = "mob";
    }

    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }

    public boolean method_6115() { return activeHand != null && !method_5998(activeHand).method_7960(); }
    public class_1799 method_6030() { return method_6115() ? method_5998(activeHand) : class_1799.field_8037; }
    /**
     * Only records the hand, unlike the game, which also starts using the stack in that hand and
     * sets its use time.
     */
    public void method_6019(class_1268 hand) { activeHand = hand; }
    public void method_6075() { activeHand = null; }

    @Override
    public boolean method_5863() { return method_5805(); }
}
