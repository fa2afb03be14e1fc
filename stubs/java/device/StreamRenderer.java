// Stand-in for the Baijiayun live SDK's connected handwriting-board device, under the name the setting pieces import it by (device.StreamRenderer).
package device;

public class StreamRenderer {

    public final String name;

    public StreamRenderer(String name) {
        this.name = name;
    }
}
