// Stand-in for React Native's background-image shader factory: a shader sized to the view.
package unnamed;

import android.graphics.Shader;

public interface ShaderFactory {
    Shader createShader(float width, float height);
}
