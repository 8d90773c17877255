function Phi = miml_rbf(D, Sigma_value)
% Gaussian radial basis: Phi(i,k) = exp(-D(i,k)^2 / (2 Sigma_value(k)^2)).
Phi = exp(-bsxfun(@rdivide, D .^ 2, 2 * Sigma_value .^ 2));
